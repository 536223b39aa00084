/*
 * An empty class: no fields, no methods, only the default constructor.
 */
package widget;

public class TintManager {
}

/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package baseview;

public interface IBaseView {
}

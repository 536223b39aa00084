package titleoptions;

/**
 * Options a screen may hand to its title bar; every screen returns none.
 */
public class TitleBarOptions {
}

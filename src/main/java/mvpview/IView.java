package mvpview;

/**
 * Marker for the view side of a presenter pair.
 */
public interface IView {
}

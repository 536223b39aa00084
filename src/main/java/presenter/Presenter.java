package presenter;

import mvpview.IView;

/**
 * Presenter for a view of type V.
 */
public interface Presenter<V extends IView> {
}

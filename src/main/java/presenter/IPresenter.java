/*
 * A presenter interface that extends Presenter without fixing its view type.
 */
package presenter;

public interface IPresenter extends Presenter {
}

/*
 * mPresenter stays null until super.onCreate returns, so code run from the base onCreate cannot
 * use it. Subclasses supply the presenter and the view through the two abstract methods.
 */
package cn.valbefen.androidlib.mvp.baseView.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import mvpview.IView;
import presenter.Presenter;

/**
 * Base activity that creates its presenter once the content view exists.
 */
public abstract class AbsBasePresenterActivity<P extends Presenter> extends AbsBaseActivity {

    public P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    public abstract P createPresenter();

    public abstract IView getIView();
}

package titlebar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltario.cooler.R;

/**
 * Puts the provider's title bar layout into the title slot of layout_common_container and lets
 * the screen show or hide it.
 */
public abstract class AbsTitleBarHelper {

    protected final TitleBarProvider mProvider;
    protected final View mTitleBarView;

    protected AbsTitleBarHelper(TitleBarProvider provider, View rootView) {
        mProvider = provider;
        ViewGroup slot = rootView.findViewById(R.id.layout_common_title_container);
        mTitleBarView = LayoutInflater.from(rootView.getContext()).inflate(provider.getTitleBarLayoutRes(), slot, false);
        slot.addView(mTitleBarView);
    }

    public static AbsTitleBarHelper create(TitleBarProvider provider, View rootView) {
        return new CommonTitleBarHelp(provider, rootView);
    }

    public View getTitleBarView() {
        return mTitleBarView;
    }

    /**
     * Shows the bar. Screens call this under several names: init, initBar, setup, setUp.
     */
    public void setupTitleBar() {
        mTitleBarView.setVisibility(View.VISIBLE);
    }

    public void init() {
        setupTitleBar();
    }

    public void hideTitleBar() {
        mTitleBarView.setVisibility(View.GONE);
    }

    public void hide() {
        hideTitleBar();
    }
}

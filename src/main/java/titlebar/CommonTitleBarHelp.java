/*
 * Finds the back, title and right views inside the bar that the parent class inflated, and drives
 * them. The back view's first click handler calls onBackPressed on the root view's context when
 * that context is an Activity. setOnBackClickListener and setLeftClickListener each replace that
 * handler, so whichever was called last wins and the default back step no longer runs.
 */
package titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weltario.cooler.R;

/**
 * The common title bar: a back button on the left, a title, and a right view. Back goes back in
 * the host activity unless the screen sets its own listener.
 */
public class CommonTitleBarHelp extends AbsTitleBarHelper {

    public interface OnBackClickListener {
        void onClick(View view);
    }

    public interface OnLeftClickListener {
        void onLeftClick(View view);
    }

    private final View mBackView;
    private final TextView mTitleView;
    private final View mRightView;

    public CommonTitleBarHelp(TitleBarProvider provider, View rootView) {
        // super must run first, because it inflates the bar and sets mTitleBarView, which the
        // three lookups below search.
        super(provider, rootView);
        mBackView = mTitleBarView.findViewById(R.id.layout_common_title_back);
        mTitleView = mTitleBarView.findViewById(R.id.layout_common_title_title);
        mRightView = mTitleBarView.findViewById(R.id.layout_common_title_right);
        final Context context = rootView.getContext();
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the root view's context is not an Activity, for example a wrapped context,
                // the back view does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
    }

    /**
     * initBar, setup and setUp are further names for setupTitleBar, and each one only makes the
     * bar visible.
     */
    public void initBar() {
        setupTitleBar();
    }

    public void setup() {
        setupTitleBar();
    }

    public void setUp() {
        setupTitleBar();
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setBackVisibility(int visibility) {
        mBackView.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        mRightView.setVisibility(visibility);
    }

    public void setOnBackClickListener(final OnBackClickListener listener) {
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setLeftClickListener(final OnLeftClickListener listener) {
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick(v);
            }
        });
    }
}

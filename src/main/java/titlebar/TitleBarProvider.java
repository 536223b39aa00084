package titlebar;

import titleoptions.TitleBarOptions;

/**
 * A screen that owns a title bar: it names the bar's layout and its options.
 */
public interface TitleBarProvider {
    int getTitleBarLayoutRes();

    TitleBarOptions getTitleBarOptions();
}

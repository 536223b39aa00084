package module;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Initialises the utility module (utilcode's SPUtils and friends) once consent is given.
 */
public final class ModuleInitializer {

    public static void init(Application app) {
        Utils.init(app);
    }
}

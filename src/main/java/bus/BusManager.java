package bus;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;

/**
 * The app's event bus: RxBus's default bus (register, unregister, post by tag).
 */
public class BusManager {

    public static Bus getInstance() {
        return RxBus.get();
    }
}

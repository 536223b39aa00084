/*
 * Lets a caller obtain a Context from whatever implements it.
 */
package contract;

import android.content.Context;

public interface ActivityContract {
    Context getContext();
}

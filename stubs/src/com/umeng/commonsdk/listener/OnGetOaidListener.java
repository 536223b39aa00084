// Stand-in for the Umeng analytics SDK (not served by any registry): the OAID callback.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}

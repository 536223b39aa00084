/*
 * Decides whether a bid passes a filter: accept looks up a network type and its pass rate, then
 * either passes the bid outright or defers to matchesTop, which compares the bid's source with the
 * first entry of a sorted copy of the other bids.
 */
package com.bytedance.msdk.winner.filter;

import android.text.TextUtils;

import com.bytedance.msdk.core.bid.BidItem;
import com.bytedance.msdk.mediation.network.NetworkTypeUtils;
import com.bytedance.msdk.mediation.request.info.AdRequestInfo;
import com.bytedance.msdk.model.BidAdm;
import com.bytedance.msdk.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WinnerFilter implements AdFilter {

    @Override
    public boolean accept(AdRequestInfo adRequestInfo,
                          BidAdm bidAdm,
                          List<BidItem> moreBidAdm) {
        // A null request or bid is rejected before any lookup.
        if (bidAdm != null && adRequestInfo != null) {
            int networkType = NetworkTypeUtils.getNetworkType(adRequestInfo.getNetworkInfo(), bidAdm);
            int pass_rate = adRequestInfo.getPassRateConfig().getPassRate(networkType);
            // A pass rate of zero always accepts
            if (pass_rate == 0) return true;
            return matchesTop(bidAdm, moreBidAdm);
        }
        return false;
    }

    // True only when the bid's source equals the source of the first entry after sorting
    public boolean matchesTop(BidAdm bidAdm, List<BidItem> moreBidAdm) {

        if (bidAdm != null && !TextUtils.isEmpty(bidAdm.getSourceId())) {

            // Bids without arbitration enabled, or with an empty list of other bids, never match.
            if (!bidAdm.isArbitrationEnabled()) return false;
            if (ListUtils.isEmpty(moreBidAdm)) return false;

            // Sorting a copy leaves the caller's list order unchanged, and the order comes from
            // BidItem's own comparison.
            List<BidItem> mergeAdmList = new ArrayList<>();
            mergeAdmList.addAll(moreBidAdm);
            Collections.sort(mergeAdmList);
            if (ListUtils.hasNoItems(mergeAdmList)) return false;

            // The match is an exact, case-sensitive string comparison, and no other position in
            // the sorted list counts.
            if (bidAdm.getSourceId().equals(mergeAdmList.get(0).getSourceId())) return true;
        }
        return false;
    }


}

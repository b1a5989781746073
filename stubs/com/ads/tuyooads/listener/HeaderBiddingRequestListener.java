/*
 * Stand-in for the ad-mediation SDK's answer to a header bidding request (com.ads.tuyooads.listener.HeaderBiddingRequestListener): an ad service, not
 * rebuilt. It declares only the calls made on it.
 */
package com.ads.tuyooads.listener;

import com.ads.tuyooads.model.BiddingResponsed;

public interface HeaderBiddingRequestListener {
    void onSuccess(BiddingResponsed biddingResponsed);

    void onFailed(String msg, int errorCode);
}

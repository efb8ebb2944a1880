/*
 * Declares the Retrofit endpoint that posts a subscription-status update as the request body and
 * returns a Call typed to the parsed response model.
 */
package com.solvivex.pornblocker.api;

import com.solvivex.pornblocker.api.request.UpdateUserSubscriptionStatusRequest;
import com.solvivex.pornblocker.api.response.UpdateUserSubscriptionStatusResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIInterface {
    /**
     * The path is relative and resolves against the Retrofit instance's base URL; nothing is sent
     * until the returned Call is executed or enqueued.
     */
    @POST("googleIapFunctions/updateUserSubscriptionStatus")
    Call<UpdateUserSubscriptionStatusResponse> updateUserSubscriptionStatus(
            @Body UpdateUserSubscriptionStatusRequest updateUserSubscriptionStatusRequest
    );
}

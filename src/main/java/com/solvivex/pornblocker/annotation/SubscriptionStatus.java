/*
 * Lists fourteen subscription states as strings allowed where this annotation applies; lint
 * enforces the set and the annotation is discarded after compiling. Every value is its constant
 * name prefixed with SUBSCRIPTION_, so for example CANCELED holds SUBSCRIPTION_CANCELED, and a raw
 * status maps back to its constant by stripping that prefix.
 */
package com.solvivex.pornblocker.annotation;

import androidx.annotation.StringDef;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A new constant needs a matching entry in this list, or lint rejects its value where the
 * annotation is used.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef(
    value = {
        SubscriptionStatus.PURCHASED,
        SubscriptionStatus.CANCELED,
        SubscriptionStatus.REVOKED,
        SubscriptionStatus.EXPIRED,
        SubscriptionStatus.IN_GRACE_PERIOD,
        SubscriptionStatus.ON_HOLD,
        SubscriptionStatus.PAUSED,
        SubscriptionStatus.PAUSE_SCHEDULE_CHANGED,
        SubscriptionStatus.RECOVERED,
        SubscriptionStatus.RENEWED,
        SubscriptionStatus.RESTARTED,
        SubscriptionStatus.PRICE_CHANGE_CONFIRMED,
        SubscriptionStatus.DEFERRED,
        SubscriptionStatus.INACTIVE
    }
)
public @interface SubscriptionStatus {
  String PURCHASED = "SUBSCRIPTION_PURCHASED";
  String CANCELED = "SUBSCRIPTION_CANCELED";
  String REVOKED = "SUBSCRIPTION_REVOKED";
  String EXPIRED = "SUBSCRIPTION_EXPIRED";
  String IN_GRACE_PERIOD = "SUBSCRIPTION_IN_GRACE_PERIOD";
  String ON_HOLD = "SUBSCRIPTION_ON_HOLD";
  String PAUSED = "SUBSCRIPTION_PAUSED";
  String PAUSE_SCHEDULE_CHANGED = "SUBSCRIPTION_PAUSE_SCHEDULE_CHANGED";
  String RECOVERED = "SUBSCRIPTION_RECOVERED";
  String RENEWED = "SUBSCRIPTION_RENEWED";
  String RESTARTED = "SUBSCRIPTION_RESTARTED";
  String PRICE_CHANGE_CONFIRMED = "SUBSCRIPTION_PRICE_CHANGE_CONFIRMED";
  String DEFERRED = "SUBSCRIPTION_DEFERRED";
  String INACTIVE = "SUBSCRIPTION_INACTIVE";
}

/*
 * Restricts annotated strings to two lowercase platform names, enforced only by lint because
 * retention is SOURCE.
 */
package com.solvivex.pornblocker.annotation;

import androidx.annotation.StringDef;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(
    value = {PlanPlatform.GOOGLE, PlanPlatform.STRIPE}
)
public @interface PlanPlatform {
  String GOOGLE = "google";
  String STRIPE = "stripe";
}

/*
 * Names the two string keys accepted where this annotation is applied; lint rejects other
 * literals, and nothing is kept after compiling.
 */
package com.solvivex.pornblocker.annotation;

import androidx.annotation.StringDef;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(
    value = {InAppKeys.SKU_MONTHLY_SUBSCRIPTION, InAppKeys.SKU_YEARLY_SUBSCRIPTION}
)
public @interface InAppKeys {
  String SKU_MONTHLY_SUBSCRIPTION = "dtx_mon_sub_final_01";
  String SKU_YEARLY_SUBSCRIPTION = "dtx_yr_sub_final_01";
}

/*
 * Limits annotated ints to three modes, 0 to 2; lint checks this, and SOURCE retention drops the
 * annotation after compiling.
 */
package com.solvivex.pornblocker.annotation;

import androidx.annotation.IntDef;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({BlockMode.NORMAL, BlockMode.EXTREME, BlockMode.ULTRA})
public @interface BlockMode {
  int NORMAL = 0;
  int EXTREME = 1;
  int ULTRA = 2;
}

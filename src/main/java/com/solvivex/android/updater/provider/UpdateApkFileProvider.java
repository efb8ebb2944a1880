/*
 * Inherits all FileProvider behavior unchanged; only its class name differs.
 */
package com.solvivex.android.updater.provider;

import androidx.core.content.FileProvider;

public class UpdateApkFileProvider extends FileProvider {
}

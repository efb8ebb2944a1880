/*
 * Read-only data for an available update; each text has a plain value plus a String-to-String map,
 * all set at construction.
 */
package com.solvivex.android.updater.main.model

data class UpdateModel(
    public val url: String,
    public val hash: String,
    public val size: Long,
    public val versionCode: Int,
    public val message: String,
    public val newMessages: Map<String, String>,
    public val notificationTitle: String,
    public val newNotificationTitle: Map<String, String>,
    public val notificationDesc: String,
    public val newNotificationDesc: Map<String, String>,
)

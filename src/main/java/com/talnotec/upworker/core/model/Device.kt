/*
 * Gson models of a WARP device and its nested user. Every field but id is nullable, and because
 * all parameters have defaults, a missing id key yields an empty string.
 */
package com.talnotec.upworker.core.model

import com.google.gson.annotations.SerializedName

/** A device enrolled through the WARP client. */
data class Device(
    val id: String = "",
    val name: String? = null,
    @SerializedName("device_type")
    val deviceType: String? = null,
    val ip: String? = null,
    @SerializedName("mac_address")
    val macAddress: String? = null,
    val manufacturer: String? = null,
    val model: String? = null,
    @SerializedName("os_version")
    val osVersion: String? = null,
    @SerializedName("serial_number")
    val serialNumber: String? = null,
    val created: String? = null,
    val updated: String? = null,
    @SerializedName("last_seen")
    val lastSeen: String? = null,
    @SerializedName("revoked_at")
    val revokedAt: String? = null,
    val user: DeviceUser? = null,
)

/**
 * The user that the device belongs to; each field may be null.
 */
data class DeviceUser(
    val id: String? = null,
    val email: String? = null,
    val name: String? = null,
)

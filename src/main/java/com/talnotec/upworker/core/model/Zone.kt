package com.talnotec.upworker.core.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/** A zone (domain) of an account, fetched from the API and cached per account. */
@Entity(
    tableName = "zones",
    primaryKeys = ["id", "accountId"],
    foreignKeys = [ForeignKey(entity = Account::class, parentColumns = ["id"], childColumns = ["accountId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("accountId")],
)
data class Zone(
    val id: String,
    /** The Room id of the account; the API does not send it. */
    val accountId: Long = 0,
    val name: String,
    val status: String? = null,
)

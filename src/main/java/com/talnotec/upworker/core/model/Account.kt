package com.talnotec.upworker.core.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 0, and both timestamps default to the time of construction, so copies made
 * through copy() keep the old values unless they are passed in.
 */
@Entity(tableName = "accounts")
data class Account(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    
    // 账号信息
    val name: String,           // 账号名称
    val accountId: String,      // Cloudflare Account ID
    val token: String,          // API Token
    val zoneId: String? = null, // Zone ID (可选)
    val isDefault: Boolean = false,  // 是否为默认账号
    
    // 元数据
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    
    // R2 凭证 (可选)
    val r2AccessKeyId: String? = null,
    val r2SecretAccessKey: String? = null
)

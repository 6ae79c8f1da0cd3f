package com.talnotec.upworker.core.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * For a field whose null entries carry meaning (in a Pages update, null removes that key): writes
 * the value with its nulls, while the rest of the JSON keeps Gson's default of leaving nulls out.
 * The field itself, when null, is still left out.
 */
class KeepNullValues : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getAdapter(type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                // The writer's null flag applies to the whole document, so it is saved here and
                // restored in the finally, even when the delegate throws. Otherwise the fields
                // written after this one would keep their nulls too.
                val serializeNulls = out.serializeNulls
                out.serializeNulls = true
                try {
                    delegate.write(out, value)
                } finally {
                    out.serializeNulls = serializeNulls
                }
            }

            override fun read(reader: JsonReader): T = delegate.read(reader)
        }
    }
}

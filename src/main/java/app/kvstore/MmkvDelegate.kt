package app.kvstore

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 抽象 MMKV 委托（属性读写通过 MMKV 读写）。
 *
 * @param T 存储值类型，限定为 Long/String/Int/Boolean/Float 五种 MMKV 原生类型
 * @param key MMKV 存储键名
 * @param default 默认值（当读取 key 不存在或没有 MMKV 实例时返回）
 *
 * 子类需提供 [mmkvHolder]，以决定读写哪个 MMKV 实例。
 */
abstract class MmkvDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    // 属性读取：按默认值的类型从当前 MMKV 实例读出原值
    override fun getValue(kProperty: Any?, property: KProperty<*>): T {
        // Only UserStore can have a null instance. In that case reads return the default.
        val mmkv = mmkvHolder ?: return default
        // The read method is picked from the default's runtime type, not the declared T. A String?
        // store with default "" reads through getString, and a null default throws.
        val value: Any? = when (default) {
            is Long -> mmkv.getLong(key, default)
            is Int -> mmkv.getInt(key, default)
            is String -> mmkv.getString(key, default)
            is Boolean -> mmkv.getBoolean(key, default)
            is Float -> mmkv.getFloat(key, default)
            else -> throw IllegalArgumentException("This type can be saved into MMKV")
        }

        // getString can return null for a String? store, so T may come back as null.
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    // 属性赋值：按 value 运行时类型分发到 MMKV 不同写方法；没有 MMKV 实例时不写入
    override fun setValue(kProperty: Any?, property: KProperty<*>, value: T) {
        // When there is no instance, the write is dropped silently. A null value matches no branch
        // and throws IllegalArgumentException.
        val mmkv = mmkvHolder ?: return
        when (value) {
            is Long -> mmkv.putLong(key, value)
            is String -> mmkv.putString(key, value)
            is Int -> mmkv.putInt(key, value)
            is Boolean -> mmkv.putBoolean(key, value)
            is Float -> mmkv.putFloat(key, value)
            else -> throw IllegalArgumentException("This type can be saved into MMKV")
        }
    }

    abstract val mmkvHolder: MMKV?
}

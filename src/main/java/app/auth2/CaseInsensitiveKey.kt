package app.auth2

import java.io.Serializable

class CaseInsensitiveKey(val name: String?, val key: String?, val version: Int) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (other == null)
            return false
        if (other !is CaseInsensitiveKey)
            return false
        // Only key decides equality, ignoring case; name and version don't count, and two null
        // keys are equal.
        return other.key.equals(this.key, true)
    }

    override fun hashCode(): Int {
        val localKey = this.key ?: return 0
        // hash the case-folded characters so keys that are equal ignoring case hash alike
        var result = 0
        for (c in localKey) result = 31 * result + Character.toLowerCase(Character.toUpperCase(c)).code
        return result
    }
}

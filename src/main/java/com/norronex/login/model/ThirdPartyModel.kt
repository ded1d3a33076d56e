/*
 * Wraps third-party sign-in tokens in Parcelable data classes so they can be passed between
 * Android components. Each model writes its nullable strings to a Parcel, and a secondary
 * constructor reads them back in the same order. The CREATOR companion lets the framework rebuild
 * single instances and arrays.
 */
package com.norronex.login.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ThirdPartyModel {

    data class GoogleModel constructor(
        var token: String?,
        var serviceAuthCode: String?
    ) : Parcelable {
        /**
         * Values must be read in the order writeToParcel writes them: token, then serviceAuthCode.
         * Swapping either side would put each value in the other field.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flag: Int) {
            parcel.writeString(token)
            parcel.writeString(serviceAuthCode)
        }

        override fun describeContents(): Int {
            // Zero means the parcel holds no special objects such as file descriptors.
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GoogleModel> {
            override fun createFromParcel(parcel: Parcel): GoogleModel {
                return GoogleModel(parcel)
            }

            override fun newArray(size: Int): Array<GoogleModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class FacebookModel constructor(
        var token: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readString())

        override fun writeToParcel(parcel: Parcel, flag: Int) {
            parcel.writeString(token)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FacebookModel> {
            override fun createFromParcel(parcel: Parcel): FacebookModel {
                return FacebookModel(parcel)
            }

            /**
             * Returns a null-filled array of the requested size for the framework to unmarshal
             * into.
             */
            override fun newArray(size: Int): Array<FacebookModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

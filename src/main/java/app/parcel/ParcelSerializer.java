package app.parcel;

import android.os.Parcel;

/**
 * Interface class providing factory and write methods which are used to serialize
 * and deserialize the required data fields with [Parcel].
 */
public interface ParcelSerializer<T> {

	/**
	 * Interface method used to create an instance of [T] from the data in the [Parcel].
	 */
	T create(Parcel parcel);

	/**
	 * Interface method used to write fields of [T] to the required [Parcel].
	 */
	void write(T value, Parcel parcel, int flags);
}

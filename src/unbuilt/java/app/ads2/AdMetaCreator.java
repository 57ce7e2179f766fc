package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.ParcelReader;

public final class AdMetaCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int o = ParcelReader.readHeaderEnd(parcel);
        String str = null;
        String str2 = null;
        int i = 0;
        boolean z = false;
        while (parcel.dataPosition() < o) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == '\u0001') {
                str = ParcelReader.readString(parcel, readInt);
            } else if (c == '\u0002') {
                z = ParcelReader.readBoolean(parcel, readInt);
            } else if (c == '\u0003') {
                i = ParcelReader.readInt(parcel, readInt);
            } else if (c != '\u0004') {
                ParcelReader.skipField(parcel, readInt);
            } else {
                str2 = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, o);
        return new AdapterStatusInfo(str, z, i, str2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AdapterStatusInfo[i];
    }
}

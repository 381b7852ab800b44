/*
 * Binder interface for a device-ID service, where asInterface turns an IBinder into this interface
 * and Proxy wraps a binder that lives in another process.
 */
package unnamed;

public interface DeviceIdInterface extends android.os.IInterface {

    abstract class Stub extends android.os.Binder implements DeviceIdInterface {

        /**
         * Returns null for a null binder. If the binder is in-process and its local object
         * implements this interface under the given descriptor, that object is returned. Otherwise
         * a new Proxy is returned.
         */
        public static DeviceIdInterface asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            if (((iin != null) && (iin instanceof DeviceIdInterface))) {
                return ((DeviceIdInterface) iin);
            }
            return new Proxy(obj);
        }

        public static class Proxy implements DeviceIdInterface {

            public android.os.IBinder binder;

            public Proxy(android.os.IBinder localBinder) {
                binder = localBinder;
            }

            @Override
            public android.os.IBinder asBinder() {
                return binder;
            }
        }

    }
}

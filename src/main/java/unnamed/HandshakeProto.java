/*
 * Builds the handshake as an ordered map from field name to value. newBuilder starts an empty
 * builder, and each setter puts one named field and returns the builder for chaining. build copies
 * the fields into a Handshake. Because the map is a LinkedHashMap, fields keep the order they were
 * first set in. Setting a field again replaces its value without moving it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The client state sent to the IM server on handshake and when it changes. */
public final class HandshakeProto {
    private HandshakeProto() {
    }

    public static HandshakeBuilder newBuilder() {
        return new HandshakeBuilder();
    }

    /** The fields as sent; toString is the wire text. */
    public static final class Handshake {
        /**
         * The builder gives each Handshake its own copy of the map, so later setter calls on the
         * builder do not reach it.
         */
        public final Map<String, Object> fields;

        Handshake(Map<String, Object> fields) {
            this.fields = fields;
        }

        @Override
        public String toString() {
            // The map's text form is {key=value, ...} in insertion order; for example
            // setOs("android") then setTz(8) gives {os=android, tz=8}.
            return fields.toString();
        }
    }

    public static final class HandshakeBuilder {
        private final Map<String, Object> f = new LinkedHashMap<>();

        /**
         * A null value is kept as a key mapped to null, whereas a setter never called leaves the
         * key out entirely.
         */
        private HandshakeBuilder put(String k, Object v) {
            f.put(k, v);
            return this;
        }

        public HandshakeBuilder setToken(String v) { return put("token", v); }
        public HandshakeBuilder setOs(String v) { return put("os", v); }
        public HandshakeBuilder setAppVersion(String v) { return put("appVersion", v); }
        public HandshakeBuilder setLang(String v) { return put("lang", v); }
        public HandshakeBuilder setTz(int v) { return put("tz", v); }
        public HandshakeBuilder setVersionCode(String v) { return put("versionCode", v); }
        public HandshakeBuilder setImcc(String v) { return put("imcc", v); }
        public HandshakeBuilder setDeviceId(String v) { return put("deviceId", v); }
        public HandshakeBuilder setDeviceToken(String v) { return put("deviceToken", v); }
        public HandshakeBuilder setLocale(String v) { return put("locale", v); }
        public HandshakeBuilder setTimestamp(long v) { return put("timestamp", v); }
        public HandshakeBuilder setXiaomiToken(String v) { return put("xiaomiToken", v); }
        public HandshakeBuilder setHuaweiToken(String v) { return put("huaweiToken", v); }

        public Handshake build() {
            // Copying lets the builder be reused; each Handshake built keeps the fields as they
            // were at build time.
            return new Handshake(new LinkedHashMap<>(f));
        }
    }
}

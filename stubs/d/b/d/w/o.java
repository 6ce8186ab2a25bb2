// Stand-in for Firebase's FirebaseRemoteConfigSettings and its Builder
// (com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings); the game keeps every setting at its default.
package d.b.d.w;

public class o {
    /** The second parameter is the real class's synthetic-constructor marker, always null. */
    public o(b_2 builder, Object unused) {
    }

    public static class b_2 {
    }
}

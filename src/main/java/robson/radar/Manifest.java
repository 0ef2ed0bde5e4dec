package robson.radar;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MAPS_RECEIVE = "robson.radar.permission.MAPS_RECEIVE";
    }
}

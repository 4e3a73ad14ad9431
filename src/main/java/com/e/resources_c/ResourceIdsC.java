package com.e.resources_c;

public final class ResourceIdsC {

    public static final class Ids {

        /**
         * Same value as in ResourceIdsA and ResourceIdsB. Being a compile-time constant, it is
         * inlined into callers.
         */
        public static final int          resourceId                      = 2131820797;

        private Ids() {
            // do not instantiate
        }
    }

    private ResourceIdsC() {
        // do not instantiate
    }
}

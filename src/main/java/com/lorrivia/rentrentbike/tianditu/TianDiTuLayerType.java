/*
 * Pairs each Tianditu layer with its short code in the public layer field, and each SR with its
 * matrix-set code. Annotation layers come in CN and EN pairs, except terrain, which has CN only.
 */
package com.lorrivia.rentrentbike.tianditu;

public enum TianDiTuLayerType {
    VECTOR("vec"),
    IMAGE("img"),
    TERRAIN("ter"),
    VECTOR_ANNOTATION_CN("cva"),
    VECTOR_ANNOTATION_EN("eva"),
    IMAGE_ANNOTATION_CN("cia"),
    IMAGE_ANNOTATION_EN("eia"),
    TERRAIN_ANNOTATION_CN("cta");

    public final String layer;

    TianDiTuLayerType(String layer) {
        this.layer = layer;
    }

    public enum SR {
        ID_2000("c");

        /** Tianditu tile matrix set */
        public final String matrixSet;

        SR(String matrixSet) {
            this.matrixSet = matrixSet;
        }
    }
}

/*
 * Three choices held by DisplayConfig.directMode: COMPLETA, RECUADRO and NO.
 */
package app.manifest;

public enum DisplayMode {
    COMPLETA,
    RECUADRO,
    NO
}

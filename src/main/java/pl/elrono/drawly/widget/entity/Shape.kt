/*
 * Sealed base type that both Entity and PathShape extend.
 */
package pl.elrono.drawly.widget.entity

sealed class Shape

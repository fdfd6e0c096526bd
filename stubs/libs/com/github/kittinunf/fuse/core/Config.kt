package com.github.kittinunf.fuse.core

/** Stand-in for Fuse's cache configuration: only the name of the default one. */
class Config {
    companion object {
        const val DEFAULT_NAME = "DEFAULT"
    }
}

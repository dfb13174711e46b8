package com.example.myquizesupport.utils

/** Digest algorithms by their java.security name. */
enum class Algorithm(val algorithmName: String) { SHA1("SHA-1") }

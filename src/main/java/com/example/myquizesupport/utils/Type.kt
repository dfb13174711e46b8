package com.example.myquizesupport.utils

/** Kind of media; its name is the cache sub-folder the media is saved in. */
enum class Type { IMAGE }

package com.example.myquizesupport.remote

/** HTTP method of a support-server call. */
enum class Method { GET, POST, PUT, DELETE }

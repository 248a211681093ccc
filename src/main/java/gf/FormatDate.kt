package gf

fun formatDate(time: Long): String = format.formatDate(time)

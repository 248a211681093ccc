package app.routes

/**
 * Navigation routes of the screens hosted by a RouterHost; MainActivity's page 1 starts at FILE_INFO.
 */
enum class RouteScreen(val route: String) {
    FILE_INFO("file_info"),
}

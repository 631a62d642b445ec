export default {
  pages: $pages,
  window: $window,
  tabBar: $tabBar
}

package telraVan.JustCurious;

/**
 * The question/answer screen as the favourites list opens it.
 */
public class isFavDetail extends ShlokaDetail {}

package tv.bellario.domain.indienews.model.datasource

/**
 * Private to this file, so no other file can read it.
 */
private const val TAG = "IndieNewsDataSourceImpl"

package tv.elvitix.app.ui.indienewsdetails

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import tv.elvitix.app.R
import tv.elvitix.app.theme.Material3ComposeTheme
import tv.bellario.network.models.news_post.NewsIdSlug

@AndroidEntryPoint
class IndieNewsDetailsActivity: Hilt_IndieNewsDetailsActivity(){

    /**
     * Keys for the intent extras this activity reads. Callers must put their values under these
     * exact names.
     */
    companion object{
        const val slug = "slug"
        const val idSlugList = "idSlugList"
        const val itemIndex = "index"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            val selectedEntrySlug = this.getStringExtra(slug)
            // Gives -1 when no index was passed, and the slug and list below are null when
            // missing. MainView receives all three as they are.
            val selectedEntryIndex = this.getIntExtra(itemIndex, -1)
            // From API 33 the typed overload is used because the untyped one is deprecated there.
            val idSlugList = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                this.getParcelableArrayListExtra(IndieNewsDetailsActivity.idSlugList, NewsIdSlug::class.java)
            } else {
                this.getParcelableArrayListExtra<NewsIdSlug>(IndieNewsDetailsActivity.idSlugList)
            }

            // The content view is set only inside this block, so a null intent leaves the screen
            // empty.
            setContentView(R.layout.activity_indie_news_details)
            val composeView = findViewById<ComposeView>(R.id.compose_view)
            composeView.setContent {
                Material3ComposeTheme {
                    MainView(selectedEntrySlug, selectedEntryIndex, idSlugList, this@IndieNewsDetailsActivity)
                }
            }


        }
    }

}

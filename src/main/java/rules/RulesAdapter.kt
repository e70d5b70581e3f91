/*
 * Shows rules in a RecyclerView, one inflated item_rule row per rule, loading each logo from its
 * URL and passing the tapped Rule to the callback given at construction.
 */
package rules

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.domain.models.Rule
import com.calvodex.formulae.R
import com.calvodex.formulae.common.extensions.loadImage
import com.calvodex.formulae.common.ui.utils.inflate

/** The rules list: logo and title per rule; a tap reports the rule. */
class RulesAdapter(private val onRuleClick: (Rule) -> Unit) : RecyclerView.Adapter<RulesAdapter.RuleHolder>() {

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    private var rules: List<Rule> = emptyList()

    /** Replaces the rules (the caller redraws the list). */
    fun setRules(newRules: List<Rule>) {
        rules = newRules
    }

    override fun getItemCount() = rules.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RuleHolder(parent.inflate(R.layout.item_rule))

    override fun onBindViewHolder(holder: RuleHolder, position: Int) = holder.bind(rules[position])

    /**
     * Inner, so that each holder can reach the adapter's onRuleClick.
     */
    inner class RuleHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val logo: ImageView = view.findViewById(R.id.ruleLogo)
        private val title: TextView = view.findViewById(R.id.ruleTitle)

        fun bind(rule: Rule) {
            title.text = rule.title
            logo.loadImage(rule.logoUrl)
            // Set on every bind, so a reused holder reports the rule it currently shows.
            itemView.setOnClickListener { onRuleClick(rule) }
        }
    }
}

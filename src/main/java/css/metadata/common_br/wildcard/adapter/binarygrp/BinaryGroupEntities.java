/*
 * Defines the wildcard entities that can be bound to a binary group, each with a tab holder, a
 * serialization id, an input/output flag and a label. convert builds a tree item named by the
 * constant's name and label, valued by the binary group item the adapter has selected for it.
 * getRelations gives each constant an empty set.
 */
package css.metadata.common_br.wildcard.adapter.binarygrp;

import css.core.cplconverter.cpl.model.TreeItem;
import css.core.cplconverter.cpl.model.translator.SkeletonItem;
import css.metadata.common_br.wildcard.adapter.WildCardAdapter;
import css.metadata.common_br.wildcard.adapter.WildCardTreeItem;
import css.metadata.common_br.wildcard.model.TabItem;

import java.util.HashSet;
import java.util.Set;

public enum BinaryGroupEntities implements SkeletonItem<WildCardAdapter, WildCardTreeItem> {
	/**
	 * Serialization ids occupy bits 10-11 of an item code, so they fit 0x1 to 0x3; both channel
	 * entities use 0x1 and are told apart by the output flag.
	 */
	INPUT_CHANNEL(TabItem.WILDCARD_INPUTS, 0x1, false, "Channel Binary Group"), 
	OUTPUT_CHANNEL(TabItem.WILDCARD_OUTPUTS, 0x1, true, "Channel Binary Group"), 
	OUTPUT_MULTIPL(TabItem.WILDCARD_OUTPUTS, 0x2, true, "Multi PL Binary Group"), 
	OUTPUT_MULTINAC(TabItem.WILDCARD_OUTPUTS, 0x3, true, "Multi NAC Binary Group");

	private SkeletonItem<WildCardAdapter, WildCardTreeItem> holder;
	private int m_nSerializationId;
	private boolean m_isOutputEntity;
	private String m_sLabel;

	BinaryGroupEntities(SkeletonItem<WildCardAdapter, WildCardTreeItem> holder, int p_nSerializationId,
			boolean p_isOutputEntity, String p_sLabel) {
		// name() already works here because an enum constant's name is set before its constructor
		// body runs.
		if (holder == null || p_sLabel == null)
			throw new IllegalArgumentException("One of " + name() + "'s arguments is null!");
		this.holder = holder;
		m_nSerializationId = p_nSerializationId;
		m_isOutputEntity = p_isOutputEntity;
		m_sLabel = p_sLabel;
	}

	/**
	 * @return the serialization Id of this entity.
	 */
	public int getSerializationId() {
		return m_nSerializationId;
	}

	public String getLabel() {
		return m_sLabel;
	}

	public boolean isOutputEntity() {
		return m_isOutputEntity;
	}

	public SkeletonItem<WildCardAdapter, WildCardTreeItem> getHolder() {
		return holder;
	}

	@Override
	public WildCardTreeItem convert(TreeItem item, WildCardAdapter adapter) {
		WildCardTreeItem wildCardItem = new WildCardTreeItem();
		wildCardItem.setInternalName(getIndex());
		wildCardItem.setName(m_sLabel);
		// The passed TreeItem is not read; only the adapter's current selection feeds the value.
		wildCardItem.setValue(adapter.getSelectedBinaryGroupItemForEntity(this).toString());
		return wildCardItem;
	}

	@Override
	public String getIndex() {
		return this.name();
	}

	public Set<? extends SkeletonItem<WildCardAdapter, WildCardTreeItem>> getRelations() {
		return new HashSet<SkeletonItem<WildCardAdapter, WildCardTreeItem>>();
	}

}

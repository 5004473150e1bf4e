/*
 * Three constants with no data: ALL_ANALOG_ONLY, ALL_ASTRO_ONLY and ASTRO_AND_ANALOG.
 */
package css.metadata.convbr.multichnl.adapter;

enum GlobalChannelOperation
{
	ALL_ANALOG_ONLY,
	ALL_ASTRO_ONLY,
	ASTRO_AND_ANALOG
}

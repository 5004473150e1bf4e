package css.core.util;

import java.util.Comparator;

/**
 * In-place Shell sort of an object array.
 */
public class ShellSort
{
	private ShellSort()
	{
	}

	/**
	 * Sorts the array in place in the order the comparator gives.
	 */
	public static void sort(Object[] elements, Comparator<Object> comparator)
	{
		// The gap halves on each pass; the last pass (gap 1) is an insertion sort.
		for (int gap = elements.length / 2; gap > 0; gap /= 2)
		{
			// With fewer than two elements the gap starts at 0 and no pass runs.
			for (int i = gap; i < elements.length; i++)
			{
				Object element = elements[i];
				int j = i;
				// The shift stops at an equal element because the test is > 0, not >= 0.
				while ((j >= gap) && (comparator.compare(elements[j - gap], element) > 0))
				{
					elements[j] = elements[j - gap];
					j -= gap;
				}
				elements[j] = element;
			}
		}
	}
}

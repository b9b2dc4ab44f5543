/*
 * A widget that owns an ordered list of child widgets and passes setOrigin, layout, draw and tick
 * down to them, each after its own step. It keeps each child's parent link in step with the list.
 * It can also find the outermost Container above it, hit-test a point against itself and its
 * children, and collect the children that overlap a rectangle.
 */
package unnamed;

import java.util.ArrayList;

public class GroupView extends Widget
{
	/**
	 * Kept in insertion order. That order sets draw and tick order and decides which overlapping
	 * child wins a hit test: the later one.
	 */
	protected ArrayList<Widget> children = new ArrayList<Widget>();

	public GroupView()
	{
		super();
	}

	public GroupView(int x, int y)
	{
		super(x, y);
	}

	public GroupView(int x, int y, int width, int height)
	{
		super(x, y, width, height);
	}

	@Override
	public void reset()
	{
		children.clear();
		super.reset();
	}

	public void addChild(Widget v)
	{
		// The child is appended before it leaves its old parent. The old parent must be a
		// GroupView or the cast throws. When the old parent is this group, remove drops the
		// earlier entry, so re-adding moves the child to the end.
		children.add(v);
		if(v.getParent() != null)
		{
			((GroupView) v.getParent()).removeChild(v);
		}
		// Set last, because removeChild on the old parent has just set the link to null.
		v.setParent(this);
	}

	public void removeChild(Widget v)
	{
		children.remove(v);
		v.setParent(null);
	}

	public ArrayList<Widget> getChildren()
	{
		return children;
	}

	/**
	 * Walks every ancestor up to the root and keeps the last Container seen, counting this group
	 * itself. For example, this Container, then a plain parent, then a Container grandparent gives
	 * the grandparent. The result is null if none is a Container.
	 */
	public Container findTopPage()
	{
		Container r = null;
		Widget v = getParent();
		if(this instanceof Container)
		{
			r = (Container) this;
		}
		while(null != v)
		{
			Widget vp = v.getParent();
			if(v instanceof Container)
			{
				r = (Container) v;
			}
			v = vp;
		}

		return r;
	}

	public Widget hitTest(float x, float y)
	{
		int minx = getDrawX();
		int miny = getDrawY();
		int maxx = minx + getWidth();
		int maxy = miny + getHeight();

		// Edges are inclusive: with drawX 10 and width 20, both x = 10 and x = 30 hit.
		Widget r = (x >= minx && x <= maxx && y >= miny && y <= maxy) ? this : null;

		// Later children overwrite earlier hits. A nested GroupView is searched even when the
		// point is outside this group, and a miss inside it keeps the current result.
		for(int i = 0, size = children.size(); i < size; i++)
		{
			Widget child = children.get(i);
			if(child instanceof GroupView)
			{
				Widget hit = ((GroupView) child).hitTest(x, y);
				if(null != hit)
				{
					r = hit;
				}
			} else
			{
				minx = child.getDrawX();
				miny = child.getDrawY();
				maxx = minx + child.getWidth();
				maxy = miny + child.getHeight();

				if(x >= minx && x <= maxx && y >= miny && y <= maxy)
				{
					r = child;
				}
			}
		}

		return r;
	}

	public ArrayList<Widget> findChildrenInRect(int minx, int miny, int maxx, int maxy)
	{
		ArrayList<Widget> r = new ArrayList<>();

		AreaRect selRect = new AreaRect();
		// Converts corners to a size: (10,10) to (30,40) gives a 20 by 30 rectangle.
		selRect.setBounds(minx, miny, maxx - minx, maxy - miny);

		// Only direct children are tested; a nested group's own children are not.
		for(int i = 0, size = children.size(); i < size; i++)
		{
			Widget child = children.get(i);
			AreaRect rc = new AreaRect();
			rc.setBounds(child.getDrawX(), child.getDrawY(), child.getWidth(), child.getHeight());
			if(selRect.intersects(rc))
			{
				r.add(child);
			}
		}


		return r;
	}

	public static AreaRect boundsOf(ArrayList<Widget> widgets)
	{
		AreaRect r = new AreaRect();

		if(widgets.size() == 0)
		{
			return r;
		}

		int minx = Integer.MAX_VALUE;
		int miny = Integer.MAX_VALUE;
		// Maxima start at 0, so the box's right and bottom are never below 0 even when every
		// widget lies at negative coordinates.
		int maxx = 0;
		int maxy = 0;

		// Uses getX, getY, getRight and getBottom, not draw positions. For example, widgets
		// spanning (5,5)-(15,15) and (10,0)-(20,8) give origin (5,0), width 15 and height 15.
		for(int i = 0, size = widgets.size(); i < size; i++)
		{
			Widget w = widgets.get(i);
			if(w.getX() < minx)
			{
				minx = w.getX();
			}
			if(w.getY() < miny)
			{
				miny = w.getY();
			}
			if(w.getRight() > maxx)
			{
				maxx = w.getRight();
			}
			if(w.getBottom() > maxy)
			{
				maxy = w.getBottom();
			}
		}
		r.setBounds(minx, miny, maxx - minx, maxy - miny);

		return r;
	}

	@Override
	public void setOrigin(int x, int y)
	{
		// The base origin is set first, then each child gets this group's getRootX and getRootY as
		// its origin.
		super.setOrigin(x, y);
		for(int i = 0, size = children.size(); i < size; i++)
		{
			children.get(i).setOrigin(getRootX(), getRootY());
		}
	}

	@Override
	public void layout()
	{
		super.layout();
		if(null != children)
		{
			for(int i = 0, size = children.size(); i < size; i++)
			{
				Widget child = children.get(i);
				// Children are placed from this group's draw position after the base layout.
				// Container children get the origin but are not laid out here.
				child.setOrigin(getDrawX(), getDrawY());
				if(!(child instanceof Container))
					child.layout();
			}
		}
	}

	public void layoutRecursive()
	{
		// layout already lays out non-Container children, so a GroupView child that is not a
		// Container is laid out twice. Container children are laid out only through this
		// recursion.
		layout();
		if(null != children)
		{
			for(int i = 0, size = children.size(); i < size; i++)
			{
				Widget child = children.get(i);
				if(child instanceof GroupView)
				{
					((GroupView) child).layoutRecursive();
				}
			}
		}
	}

	@Override
	public void draw(SolverContext g)
	{
		// The group draws itself first, then its children in list order.
		super.draw(g);

		for(int i = 0, size = children.size(); i < size; i++)
		{
			Widget widget = children.get(i);
			widget.draw(g);
		}
	}

	@Override
	public void tick()
	{
		// The group ticks before its children, and the children tick in list order.
		super.tick();

		for(int i = 0, size = children.size(); i < size; i++)
		{
			Widget widget = children.get(i);
			widget.tick();
		}
	}

	public void clearChildren()
	{
		// Unlike removeChild, this leaves each child's parent link unchanged.
		children.clear();
	}
}
